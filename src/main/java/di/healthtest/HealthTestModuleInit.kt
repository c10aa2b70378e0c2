package di.healthtest

import androidx.appcompat.widget.v_2
import app.chart.viewmodel.ChartDataViewModel
import app.diet.viewmodel.BloodPressureViewModel
import app.diet.viewmodel.DietViewModel
import app.diet.viewmodel.GenerateDietViewModel
import app.repository.DietRepository

class HealthTestModuleInit : Function1<fy.a_2, Unit> {
    /**
     * Each registration pairs a class with its definition, passing the same iy.a_2.c and 2.
     */
    override fun invoke(modules: fy.a_2) {
        // DietRepository is registered here because every view model definition below takes it
        // from scope.
        modules.a(
            dy.a_2(
                cy.a_2(
                    iy.a_2.c,
                    DietRepository::class,
                    RepositoryDefinition.Instance,
                    2
                )
            )
        )
        modules.a(
            dy.a_2(
                cy.a_2(
                    iy.a_2.c,
                    DietViewModel::class,
                    HealthTestViewModelDefinition.Instance,
                    2
                )
            )
        )
        modules.a(
            dy.a_2(
                cy.a_2(
                    iy.a_2.c,
                    BloodPressureViewModel::class,
                    BloodPressureViewModelDefinition.Instance,
                    2
                )
            )
        )
        // GenerateDietViewModel is paired with ChartViewModelDefinition, not a definition named
        // after it.
        modules.a(
            dy.a_2(
                cy.a_2(
                    iy.a_2.c,
                    GenerateDietViewModel::class,
                    ChartViewModelDefinition.Instance,
                    2
                )
            )
        )
        // Unlike the four above, ChartDataViewModel goes through v_2.m, which takes modules as its
        // second argument.
        v_2.m(
            cy.a_2(
                iy.a_2.c,
                ChartDataViewModel::class,
                ChartDataViewModelDefinition.Instance,
                2
            ),
            modules
        )
    }

    companion object {
        val Instance = HealthTestModuleInit()
    }
}
